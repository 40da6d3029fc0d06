// Stand-in for the vendor UI library's preference fragment: the androidx one, with the preference
// screen resource set by the subclass and the list's layout manager at hand.
package app.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    private int preferencesRes;

    /** The preference screen (an xml resource) that the fragment shows. */
    public void setLayoutRes(int res) {
        preferencesRes = res;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The subclass names its screen when its view is made; see onCreateView.
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getPreferenceScreen() == null && preferencesRes != 0) {
            setPreferencesFromResource(preferencesRes, null);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return onCreateLayoutManager();
    }
}
