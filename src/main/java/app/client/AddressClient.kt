/*
 * Fills an AddressTask input slot with the text, executes it into an EntityTaskBase output slot
 * inside the callback given to n, and returns that slot's entities as AddressSpan values.
 */
package app.client

import android.content.Context
import com.oplus.aiunit.core.b_2
import engine.AddressEngine
import u4.AddressSpan
import nlp.AddressTask
import nlp.EntityTaskBase

/**
 * Address recognition AI Unit client.
 */
class AddressClient(context: Context) :
    b_2<AddressTask, EntityTaskBase>(
        context, AddressEngine(context), TAG
    ) {
    /**
     * Recognizes the address entities from input text.
     * @param text input text
     */
    public fun parseAddresses(text: String): List<AddressSpan> {
        return n(object : b_2.a_2<List<AddressSpan>> {
            override fun run(): List<AddressSpan> {
                val addressTask: AddressTask = i().createInputSlot()
                val outputSlot: EntityTaskBase = i().createOutputSlot()
                // The input slot is filled before execute is called with both slots, so the text
                // has to be sent first.
                addressTask.sendText(text)
                i().execute(addressTask, outputSlot)
                return outputSlot.entities
            }
        })
    }

    companion object {
        /**
         * Passed to the b_2 constructor together with the AddressEngine built from the same
         * context.
         */
        private const val TAG = "AddressClient"
    }
}
