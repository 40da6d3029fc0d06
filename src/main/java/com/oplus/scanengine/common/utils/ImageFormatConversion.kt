/*
 * Converts an NV21 frame to an ARGB Bitmap with the RenderScript YUV-to-RGB intrinsic and returns
 * a copy rotated 90 degrees, using a private helper to recycle the intermediate bitmap without
 * throwing. The RenderScript context, script and allocations are created on each call and
 * destroyed before the rotation.
 */
package com.oplus.scanengine.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.util.Log

object ImageFormatConversion{
    /**
     * Recycles only a non-null bitmap that is not yet recycled; any exception is logged, not
     * thrown.
     */
    private fun recycleBitmap(bitmap: Bitmap?) {
        kotlin.runCatching {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }.onFailure {
            Log.d("scanEngine", "recycle bitmap error:$it")
        }
    }
    

    /**
     * nv21转bitmap
     * @param nv21 nv21bytearry
     * @param width width
     * @param height height
     * @return 转换后的bitmap
     */
    @Suppress("DEPRECATION")
    fun yuv2Bitmap(context: Context?, nv21: ByteArray, width: Int, height: Int): Bitmap? {
        //1.第一步，创建RenderScript组件
        val rs: RenderScript = RenderScript.create(context)
        //2.第二步，创建YuvToRgb组件，作用就是yuv转rgb
        val yuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))
        //3.第三步，创建Allocation输入输出对象
        //创建输入输出对象的格式：因为输入时是YUV格式，其中U8表示数据宽度，作用：YUV输入数据的存储方式，而这里有个对象叫Element，它具备什么样的数据特征，
        //Y.create(RenderScript rs)  Y:代表的是数据格式是 CHAR、FLOAT、SIGNED_8等 其中U：代表的是unsigned。
        //这就是说，你的YUV格式中YUV的数据宽度是8位无符号整数
        val tmpType = Type.Builder(rs, Element.U8(rs)).setX(nv21.size)
        //创建输入对象
        val `in` = Allocation.createTyped(rs, tmpType.create(), Allocation.USAGE_SCRIPT)
        // The input is a flat U8 allocation of nv21.size bytes, which the intrinsic reads as NV21;
        // the output is width by height RGBA, so width and height must describe the frame in nv21.
        val tmpTypeY = Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height)
        //定义输出对象
        val outY = Allocation.createTyped(rs, tmpTypeY.create(), Allocation.USAGE_SCRIPT)
        //4.第四步，将yuv数据导入到in
        `in`.copyFrom(nv21)
        //5.第5步，开始yuv转rgb
        yuvToRgb.setInput(`in`)
        //6.第6步，yuv给转换成了rgba，存放到给了out对象中。
        yuvToRgb.forEach(outY)
        val bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        outY.copyTo(bmpout)
        `in`.destroy()
        outY.destroy()
        yuvToRgb.destroy()
        rs.destroy()
        // A 90-degree clockwise turn swaps the sides, so a 640x480 frame comes back as 480x640.
        val matrix = Matrix()
        matrix.postRotate(90f)
        // 创建新的旋转后的Bitmap
        val rotateBitmap = Bitmap.createBitmap(bmpout, 0, 0, bmpout.width, bmpout.height, matrix, true)
        // Only the unrotated intermediate is recycled; the caller owns the returned bitmap.
        recycleBitmap(bmpout)
        return rotateBitmap
    }
}
