/*
 * Reads files from the app's assets, either decoded as a Bitmap or copied whole into a direct
 * ByteBuffer ready for reading. loadBitmap wraps an IOException in a new one and throws it.
 * loadBuffer turns any exception into a printed stack trace and a null result.
 */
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
              // BitmapFactory returns null when the stream cannot be decoded, and that is the only
              // null this method returns.
              val bitmap = BitmapFactory.decodeStream(inputStream)
              inputStream.close()
              return bitmap
          } catch (e: IOException) {
              throw IOException(e)
          }
      }

      fun loadBuffer(context: Context, assetFileName: String): ByteBuffer? {
          val assetManager: AssetManager = context.getAssets()
          try {
              assetManager.open(assetFileName).use { inputStream ->
                  Channels.newChannel(inputStream).use { inputStreamChannel ->
                      // The buffer starts at available() and grows until the stream ends.
                      var buf = ByteBuffer.allocateDirect(maxOf(inputStream.available(), 1))
                      while (inputStreamChannel.read(buf) >= 0) {
                          if (!buf.hasRemaining()) {
                              // The buffer doubles each time it fills: with available() at 4 and a
                              // 10-byte asset, the capacity goes 4, 8, 16.
                              val bigger = ByteBuffer.allocateDirect(buf.capacity() * 2)
                              buf.flip()
                              bigger.put(buf)
                              buf = bigger
                          }
                      }
                      // Sets the limit to the number of bytes read and the position to 0, so the
                      // caller reads from the start.
                      buf.flip()
                      return buf
                  }
              }
          } catch (e: Exception) {
              e.printStackTrace()
              return null
          }
      }

  }
}
