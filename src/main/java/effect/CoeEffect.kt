/*
 * Turns COE data into a chain of RuntimeShader render effects. loadShaders translates each render
 * pass of the first layer into a shader keyed by its pass index. createEffect wraps every pass
 * after the first in a RenderEffect bound to that page's UseFBO uniform and chains them in pass
 * order. applyUniforms pushes each page's parameters into the shader with the same id.
 */
package effect

import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.util.Log
import app.animation.AnimationEvent
import app.animation.SceneRegistry
import com.oplus.vfxsdk.common.COEData

class CoeEffect(
    coeData: COEData,
    options: GlowEffectOptions
) : BaseEffect<COEData>(coeData, 0, options) {

    /**
     * Keys run 0..n-1 in pass order, which is what lets them match page keys in createEffect and
     * applyUniforms.
     */
    private val shaders: HashMap<Int, RuntimeShader> = HashMap()
    private val animator: CoeEffect = this

    init {
        setup()
    }

    override fun loadShaders() {
        Log.i("VFX:COE_LOGGER", "${tag()}=>load start")
        var count = 0
        // Reads only the first layer; a missing layer or render list gives no shaders, and a null
        // coeData() throws here.
        for (pass in coeData()!!.layers?.getOrNull(0)?.render.orEmpty()) {
            Log.i("VFX:COE_LOGGER", "${tag()}=>translate start")
            val shader = translateShader(pass, shaderConfig())
            shaders[count] = shader
            count++
        }
    }

    fun createEffect(width: Int, height: Int): RenderEffect? {
        val effects = mutableListOf<RenderEffect>()
        val allPages = pages
        
        // With zero or one shader, or a shader count that differs from the page count, no effect
        // is built and null is returned.
        if (shaders.size > 1) {
            if (shaders.size != allPages.size) return null
            
            for ((index, shader) in shaders) {
                // Pass 0 is skipped and gets no RenderEffect of its own here.
                if (index > 0) {
                    val itemMap = allPages[index]
                    // Find the UseFBO item of this pass and take its uniform name
                    val slot = itemMap?.values?.find { it.type() == SceneRegistry.UseFBO }?.uniformName()
                    
                    slot?.let {
                        // For example, a slot "tex" at 1080x2400 sets "tex_size" to (1080, 2400);
                        // a page with no UseFBO item adds no effect at all.
                        shader.setFloatUniform(it + "_size", width.toFloat(), height.toFloat())
                        effects.add(RenderEffect.createRuntimeShaderEffect(shader, it))
                    }
                }
            }
        }
        
        if (effects.isEmpty()) return null
        var result = effects[0]
        for (i in 1 until effects.size) {
            // Each new effect wraps the previous result as its inner input, so three effects run
            // as e2(e1(e0)), with e0 applied first.
            result = RenderEffect.createChainEffect(effects[i], result)
            Log.d(tag(), "createChainEffect")
        }
        return result
    }

    override fun getAnimator(): CoeEffect {
        return animator
    }

    /**
     * 获取处理后的特效
     * @param width 视图宽度
     * @param height 视图高度
     * @return 生成的效果
     */
    fun getRenderEffect(width: Int, height: Int): RenderEffect? {
        return createEffect(width, height)
    }

    /**
     * 获取指定 ID 的 RuntimeShader
     */
    fun getShader(id: Int): RuntimeShader? = shaders[id]

    /**
     * 获取所有的 RuntimeShader (List 格式)
     * @return 所有已加载的 RuntimeShader
     */
    fun getAllShaders(): List<RuntimeShader> {
        return shaders.values.toList()
    }

    /**
     * 判断是否为复合特效 (多 Pass)
     */
    fun hasMultiplePasses(): Boolean = shaders.size > 1

    /**
     * 按页面参数为对应 ID 的 shader 绑定 uniform
     */
    fun applyUniforms() {
        // A page id with no loaded shader passes null to bindUniforms.
        for ((id, params) in pages) {
            bindUniforms(shaders[id], params)
        }
    }

    override fun onStateChanged(stateKey: String, byEvent: Boolean, action: (() -> Unit)?) {
        super.onStateChanged(stateKey, byEvent, action)
        markSlot(AnimationEvent.Slot)
    }

}
