/*
 * Runs address recognition as one link of a detection chain. detectAll and detectOnce both call
 * process, then pass control on through the base chain. They differ only in whether every
 * recognized span or only the first valid one is added. process returns early when the base check
 * or the input's disabled options say so. Otherwise it runs the shared AddressEngine on the input
 * text, turns usable spans into AddressItems, and records the detect code and elapsed time on the
 * output. release frees the engine.
 */
package detect.address

import android.content.Context
import com.oplus.ointent.api.base.BaseDetectChain
import com.oplus.ointent.api.config.IntentInput
import com.oplus.ointent.api.config.IntentOutput
import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.utils.IntentLog
import engine.AddressEngine
import java.security.NoSuchAlgorithmException

/**
 * 地址识别的实现
 *
 */
class AddressIntentDetector(context: Context) : BaseDetectChain(context, TAG) {

    companion object {
        private const val TAG = "AddressIntentDetector"
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectAll(input: IntentInput, output: IntentOutput) {
        process(input, output, true)
        super.detectAll(input, output)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun detectOnce(input: IntentInput, output: IntentOutput) {
        process(input, output, false)
        super.detectOnce(input, output)
    }

    fun process(input: IntentInput, output: IntentOutput, detectAll: Boolean) {
        updateThreadName()
        // checkSkip runs before the ADDRESS disable check, and either one ends processing without
        // touching the output.
        if (checkSkip(input, output)) return

        if (input.options.disabled?.contains(IntentType.ADDRESS) == true) {
            IntentLog.w(TAG, "process skip [${IntentType.ADDRESS}] for disable.")
            return
        }
        IntentLog.d(TAG, "process [intentId = ${input.intentId}] start.")

        val startRecognizeTime = System.currentTimeMillis()
        // 调用识别引擎
        val result = AddressEngine.getInstance().address(context).recognize(input.inputText)
        // A null result returns here, so neither the detect code nor the cost is recorded; an
        // empty list still records both.
        result ?: return

        val startFilterTime = System.currentTimeMillis()
        for (span in result) {
            // 保护异常
            if (span.text.isNullOrEmpty() || span.specType.isNullOrEmpty()) continue
            // 解析结果
            val item = AddressItem()
            item.startIndex = span.startIndex
            item.endIndex = span.endIndex
            // These fallbacks cannot apply after the skip check above; they only convert the
            // nullable types.
            item.text = span.text ?: ""
            item.specType = span.specType ?: ""
            output.addWithFilter(item, detectAll)
            // In once mode, stops after the first valid span; the detect code and cost
            // are still recorded.
            if (!detectAll) break
        }
        val endTime = System.currentTimeMillis()
        // 协议转换和过滤时间统计为转换时间。
        output.setDetectCode(name, 0)
        // Cost covers recognition plus conversion. For example, recognition starting at 1000 ms
        // and the loop ending at 1012 ms records 12.
        output.addCostForDebug(IntentType.ADDRESS, endTime - startRecognizeTime)
        IntentLog.d(
            TAG, "process [intentId = ${input.intentId}] end. cost " +
                    "[${startFilterTime - startRecognizeTime} + ${endTime - startFilterTime}]."
        )
    }


    override fun release() {
        AddressEngine.getInstance().release()
    }
}
