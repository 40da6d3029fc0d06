/*
 * Feeds a RecyclerView of service entries: setServices replaces the shared list under its lock and
 * records where the sidebar entry sits, onCreateViewHolder picks one of two layouts from
 * getItemViewType, and onBindViewHolder fills label color and icon through bindAppInfo and may
 * start a scale-in through effectHelper. Entries that are not valid get a darkened grayscale copy
 * of their icon, built with grayPaint and kept in grayCache until clearBitmapCache recycles them.
 * Selection, scrolling, expansion, auto-play and visibility are flags set by the owner; only
 * updateSelection and setVisible also drive effectHelper.
 */
package app.mainpanel;

import animation.AnimationHelper;
import animation.MainPanelHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.textview.COUITextView;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.zalviro.application.App;
import com.oplus.zalviro.data.ServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.anim.WallpaperColorUtils;
import app.ids2.ColorResources;
import app.ids2.ResLayout;
import app.ids2.ViewIds;
import app.util2.AppInfoUtils;
import app.util2.PortalLog;
import app.util2.UxIconUtils;

import androidx.core.content.ContextCompat;

public class MainPanelAdapter extends RecyclerView.Adapter<MainPanelAdapter.AppViewHolder> {
    private static final String TAG = "MainPanelAdapter";
    /**
     * A synchronized list that setServices also locks on, so clearing and refilling run as one
     * step for other code holding the same lock.
     */
    public final List<ServiceInfo> services = Collections.synchronizedList(new ArrayList());
    /**
     * Application context from the constructor argument; the argument itself is used only for
     * display width and layout direction.
     */
    public final Context context;
    public final int screenWidth;
    public final AnimationHelper effectHelper;
    public final MainPanelHelper.PanelCallback callback;
    public boolean expanded = false;
    public boolean visible = false; // 是否显示，用于控制重置动画效果
    public boolean scrolling = false; // 正在滑动中
    /**
     * Adapter position last passed to updateSelection; -1 means none, and getService(-1) returns
     * null, so isSelectedValid is then false.
     */
    public int selectedPosition = -1;
    public final boolean rtl;
    public boolean autoPlay = true;
    /**
     * Index of the first entry whose package name matches the one tested in setServices, or -1
     * when there is none; reset on every setServices call.
     */
    public int sidebarPosition = -1;

    public final String textColorConfig;

    /**
     * Grayscale icons keyed by buildCacheKey, measured in bytes against a 4 MiB budget; a 96x96
     * ARGB_8888 icon costs 96*96*4 = 36,864 bytes, so about 113 such icons fit before the least
     * recently used ones are evicted.
     */
    public final LruCache<String, Bitmap> grayCache;
    public final Paint grayPaint;

    public MainPanelAdapter(Context context, MainPanelHelper.PanelCallback callback) {
        this.context = context.getApplicationContext();
        // Width, layout direction and textColorConfig are read once here, so later configuration
        // or wallpaper changes only show up in a new adapter.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.effectHelper = new AnimationHelper(this);
        this.callback = callback;
        rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        textColorConfig = WallpaperColorUtils.getLauncherTextAppearance();
        
        // 初始化缓存和画笔
        this.grayCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) { //4MB缓存
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // Null or recycled entries count as zero bytes, so they never push live bitmaps
                // out.
                return (bitmap != null && !bitmap.isRecycled()) ? bitmap.getByteCount() : 0;
            }
        };

        // The final matrix desaturates, then scales R, G and B by 0.26 and keeps alpha, so a gray
        // channel value of 200 is drawn as 52.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        ColorMatrix scaleMatrix = new ColorMatrix();
        scaleMatrix.setScale(0.26f, 0.26f, 0.26f, 1.0f);
        colorMatrix.postConcat(scaleMatrix);
        this.grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public final void playAnimation(AppViewHolder holder) {
        // The cast throws for a plain ImageView; bindAppInfo calls this only after an instanceof
        // check.
        EffectiveAnimationView target = (EffectiveAnimationView) holder.iconView;
        // Loads the animation asset by name; the icon bitmap is not used for this holder.
        target.setAnimation("file_animation_all.json");
    }

    public void setServices(List<ServiceInfo> list) {
        synchronized (services) {
            // Reset before the null or empty check, so such a list keeps the old items but forgets
            // the sidebar index.
            sidebarPosition = -1;
            if (list != null && !list.isEmpty()) {
                services.clear();
                services.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    // Stops at the first match, so with duplicates the earlier index wins; a null
                    // package name throws here.
                    if (list.get(i).getPkgName().equals("com.coloros.smartsidebar")) {
                        this.sidebarPosition = i;
                        break;
                    }
                }
            }
            PortalLog.debug(TAG, "setdata: " + services.size());
            // Runs even when the list was not replaced, so all rows are rebound.
            notifyDataSetChanged();
        }
    }

    // UI相关设置方法
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void updateSelection(int newPosition, RecyclerView recyclerView) {
        // Repeating the current position does nothing, so effectHelper is not triggered twice.
        if (selectedPosition == newPosition) return;

        // Leaving the sidebar entry: its holder, found by the recorded index, gets its Lottie
        // animation resumed with the service at that index.
        if (isSidebarPosition(selectedPosition)) {
            final AppViewHolder v = (AppViewHolder) recyclerView.findViewHolderForAdapterPosition(sidebarPosition);
            effectHelper.resumeLottie(v, getSelectedService());
        }

        // Entering the sidebar entry: its holder goes to onItemBound before selectedPosition
        // moves.
        if (isSidebarPosition(newPosition)) {
            final AppViewHolder v = (AppViewHolder) recyclerView.findViewHolderForAdapterPosition(sidebarPosition);
            effectHelper.onItemBound(v);
        }

        selectedPosition = newPosition;
    }

    public void clearBitmapCache() {
        if (grayCache != null) {
            try {
                synchronized (grayCache) {
                    // Bitmaps are recycled from a snapshot before evictAll empties the cache, all
                    // under the cache's lock; any exception is only logged.
                    Map<String, Bitmap> snapshot = grayCache.snapshot();
                    if (snapshot != null && !snapshot.isEmpty()) {
                        for (Map.Entry<String, Bitmap> entry : snapshot.entrySet()) {
                            Bitmap bitmap = entry.getValue();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                                PortalLog.debug(TAG, "Recycled bitmap for key: " + entry.getKey());
                            }
                        }
                    }
                    grayCache.evictAll();
                }
                PortalLog.debug(TAG, "Gray scale bitmap cache cleared successfully");
            } catch (Exception e) {
                PortalLog.errorWithException(TAG, "Error clearing bitmap cache: " + e.getMessage(), e);
            }
        }
    }

    public final Bitmap toGrayScale(Bitmap original) {
        try {
            // Makes a same-size ARGB_8888 bitmap and draws the original into it through grayPaint;
            // a null original throws here and the catch returns null.
            Bitmap result = Bitmap.createBitmap(
                    original.getWidth(),
                    original.getHeight(),
                    Bitmap.Config.ARGB_8888
            );

            if (result == null) {
                PortalLog.warn(TAG, "Failed to create bitmap for gray scale processing");
                return null;
            }

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(original, 0, 0, grayPaint);
            return result;
        } catch (Exception e) {
            PortalLog.errorWithException(TAG, "Failed to create gray scale bitmap: " + e.getMessage(), e);
            return null;
        }
    }

    public final String buildCacheKey(ServiceInfo info, Bitmap icon) {
        // For package p, service id 3 and clone flag false the key is p_3_false_ followed by the
        // icon's hash code, so a different icon hash gets its own entry.
        return info.getPkgName() + "_" + info.getServiceId() + "_" + info.getCloned() + "_" + icon.hashCode();
    }

    // 数据访问方法
    public ServiceInfo getService(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
        // throwing.
        if (position < 0 || position >= services.size()) return null;
        return services.get(position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1, the effect layout, is returned only for the sidebar entry when UX icons are on
        // and individualize mode is set; every other case is type 0.
        if (!isSidebarApp(position)) return 0;
        if (UxIconUtils.shouldUseUxIcon(context)) {
            if (UxIconUtils.isIndividualizeMode(context)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public List<ServiceInfo> getServices() {
        return services;
    }

    public final Bitmap getGrayIcon(ServiceInfo info, Bitmap icon) {
        String key = buildCacheKey(info, icon);
        // A recycled cached bitmap counts as a miss, and the put below replaces it.
        Bitmap cached = grayCache.get(key);
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }

        Bitmap gray = toGrayScale(icon);
        if (gray != null) {
            grayCache.put(key, gray);
        }

        // Falls back to the colored icon when conversion fails, so a non-null icon never yields
        // null.
        return gray != null ? gray : icon;
    }

    public final ServiceInfo getSelectedService() {
        // Reads the entry at sidebarPosition, not at selectedPosition.
        if (sidebarPosition < 0) return null;
        return services.get(sidebarPosition);
    }

    // 状态访问方法
    public Context getContext() {
        return context;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelectedValid() {
        ServiceInfo info = getService(selectedPosition);
        return info != null && info.isValid();
    }

    public boolean isSidebarApp(int position) {
        ServiceInfo info = getService(position);
        return info != null &&
                "com.coloros.smartsidebar".equals(info.getPkgName());
    }

    public final boolean isSidebarPosition(int position) {
        // The >= 0 test keeps an unset index of -1 from matching a position of -1.
        return (this.sidebarPosition >= 0 && this.sidebarPosition == position);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public boolean isVisible() {
        return visible;
    }

    public void prepareHolder(AppViewHolder holder) {
        if (holder == null) return;
        final int pos = holder.getAbsoluteAdapterPosition();
        ServiceInfo info = getService(pos);
        // Holders without an entry, or whose entry reports isPlayTouch, are left alone.
        if (info == null || info.isPlayTouch()) return;
        effectHelper.onDragMove(holder);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        PortalLog.debug(TAG, "onBindViewHolder: " + position);
        try {
            // The entry is looked up by the holder's own adapter position; the scale-in starts
            // only when that equals the position passed in, autoPlay is on and isFirstPlay is
            // false.
            int aboutPosition = holder.getAbsoluteAdapterPosition();
            ServiceInfo info = getService(aboutPosition);
            if (info != null) {
                bindAppInfo(holder, info);
                if (aboutPosition != RecyclerView.NO_POSITION) {
                    if (aboutPosition == position) {
                        PortalLog.debug(TAG, "onBindViewHolder: " + autoPlay + " " + info.isFirstPlay());
                        if (autoPlay && !info.isFirstPlay()) {
                            effectHelper.startCurvedScaleIn(holder);
                        }
                    }
                }
            } else {
                PortalLog.debug(TAG, "onBindViewHolder: info is null");
            }
        } catch (Exception e) {
            PortalLog.error(TAG, "onBindViewHolder: " + e.getMessage());
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PortalLog.debug(TAG, "onCreateViewHolder: " + viewType + ";" + services.size());
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view;
        // Type 1 from getItemViewType selects the effect layout; any other type gets the plain
        // item layout.
        if (viewType == 1) {
            view = inflater.inflate(ResLayout.main_app_effect_item, parent, false);
        } else {
            view = inflater.inflate(ResLayout.main_app_item, parent, false);
        }
        return new AppViewHolder(view);
    }

    public void notifyAnimationEnd(int animationPosition) {
        if (callback != null) {
            PortalLog.debug(TAG, "setAnimationOverCallBack:" + animationPosition);
            // Reports the finished position with false as the second argument; with no callback
            // this is a no-op.
            callback.onPanelResult(animationPosition, false);
        }
    }

    public final void bindAppInfo(AppViewHolder holder, ServiceInfo info) {
        AppViewHolder.getNameView(holder).setText(info.getTranslateLabel());
        // Turns off force-dark on the label so the color set below is not inverted by the system.
        AppViewHolder.getNameView(holder).setForceDarkAllowed(false);
        try {
            if (!TextUtils.isEmpty(textColorConfig)) {
                // Expects two slash-separated parts and uses the first as a decimal color int,
                // e.g. "-1/0" gives -1, opaque white; any other part count leaves the current
                // color, and a parse error is caught below.
                String[] colors = textColorConfig.split("/");
                Log.d(TAG, "updateTextColor -- str = " + textColorConfig + ", colors size = " + colors.length);
                if (colors.length == 2) {
                    int color = Integer.parseInt(colors[0], 10);
                    AppViewHolder.getNameView(holder).setTextColor(color);
                }
            } else {
                // With no config, the color comes from the app_name_text_color resource through
                // the App instance.
                Context appContext = App.Companion.getInstance();
                Objects.requireNonNull(appContext);
                AppViewHolder.getNameView(holder).setTextColor(ContextCompat.getColor(appContext,
                        ColorResources.app_name_text_color));
            }
        } catch (Exception ex) {
            Log.d(TAG, "updateTextColor, Exception: " + ex);
        }
        Bitmap icon = info.getIcon();
        // A missing or recycled icon is replaced by the activity icon looked up from package and
        // class name.
        if (icon == null || icon.isRecycled()) {
            PortalLog.info(TAG, "setAppInfo icon is null or recycled");
            icon = AppInfoUtils.getActivityIcon(info.getPkgName(), info.getClassName());
        }
        // With no icon at all, iconView is cleared and the method returns, so a recycled holder
        // does not keep its old image.
        if (icon == null) {
            holder.iconView.setImageBitmap(null);
            return;
        }
        // Valid entries show their colored icon, or the animation on an effect layout; invalid
        // ones fall through to the grayscale icon.
        if (info.isValid()) {
            if (holder.iconView instanceof EffectiveAnimationView) {
                playAnimation(holder);
            } else {
                holder.iconView.setImageBitmap(icon);
            }
            return;
        }
        Bitmap resBitmap = getGrayIcon(info, icon);
        holder.iconView.setImageBitmap(resBitmap);
    }

    /**
     * 设置面板是否显示，用于动画效果的控制
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Reset runs only on becoming visible; hiding just records the flag.
        if (effectHelper != null && visible) {
            effectHelper.reset(); // 如果visible为true，则重置动画
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final COUITextView nameView;
        public final ImageView iconView;

        public AppViewHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder by id; iconView is a plain ImageView or an
            // EffectiveAnimationView depending on the inflated layout.
            this.nameView = itemView.findViewById(ViewIds.app_name);
            this.iconView = itemView.findViewById(ViewIds.app_icon);
        }

        public static COUITextView getNameView(AppViewHolder holder) {
            return holder.nameView;
        }

        public EffectiveAnimationView getAnimationView() {
            // Holders from the plain layout get null, so callers must check before use.
            if (this.iconView instanceof EffectiveAnimationView) {
                return (EffectiveAnimationView) iconView;
            }
            return null;
        }
    }
}
