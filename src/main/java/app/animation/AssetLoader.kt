package app.animation

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.Channels

class AssetLoader {

  companion object {
      fun loadBitmap(context: Context, fileName: String): Bitmap? {
          try {
              val inputStream = context.assets.open(fileName)
              val bitmap = BitmapFactory.decodeStream(inputStream)
              inputStream.close()
              return bitmap
          } catch (e: IOException) {
              // Failures rethrow wrapped, so null comes only from a stream BitmapFactory cannot
              // decode.
              throw IOException(e)
          }
      }

      fun loadBuffer(context: Context, assetFileName: String): ByteBuffer? {
          val assetManager: AssetManager = context.getAssets()
          try {
              val inputStream = assetManager.open(assetFileName)
              val inputStreamChannel = Channels.newChannel(inputStream)
              // The buffer is sized from available() and filled by a single read.
              val buf = ByteBuffer.allocateDirect(inputStream.available())
              inputStreamChannel.read(buf)
              // After flip, position is 0 and the limit is the byte count read.
              buf.flip()
              inputStreamChannel.close()
              inputStream.close()
              return buf
          } catch (e: Exception) {
              e.printStackTrace()
              return null
          }
      }

  }
}
