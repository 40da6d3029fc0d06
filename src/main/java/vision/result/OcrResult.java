/*
 * Holds an OCR result, meaning its text, language, source, image path, counts and a list of text
 * blocks, and moves it through a Parcel. Each block travels as a typed list entry of three
 * strings.
 */
package vision.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * OCR result.
 */
public final class OcrResult implements Parcelable {

  /**
   * Number of rotations on the input image.
   */
  public int rotation;

  /**
   * All detection result.
   */
  public String text;

  /**
   * Translation language for blocks.
   */
  public String language;

  /**
   * Translation source text for blocks.
   */
  public String source;

  /**
   * Number of result blocks.
   */
  public int blockCount;

  /**
   * Image path.
   */
  public String imagePath;

  /**
   * Detection result blocks.
   */
    public List<OcrBlock> blocks = new ArrayList<>();

  public OcrResult() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "OcrResult:" + text;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must mirror createFromParcel field by field, with blocks last as a typed list.
    dest.writeInt(rotation);
    dest.writeString(text);
    dest.writeString(language);
    dest.writeString(source);
    // blockCount is written as stored and is not taken from blocks.size(), so the two can differ.
    dest.writeInt(blockCount);
    dest.writeString(imagePath);
    dest.writeTypedList(blocks);
  }

  public static final Creator<OcrResult> CREATOR = new Creator<OcrResult>() {
    @Override
    public OcrResult createFromParcel(Parcel in) {
            OcrResult ocr = new OcrResult();
      ocr.rotation = in.readInt();
      ocr.text = in.readString();
      ocr.language = in.readString();
      ocr.source = in.readString();
      ocr.blockCount = in.readInt();
      ocr.imagePath = in.readString();
      // readTypedList fills the empty list made by the field initializer, building each block with
      // OcrBlock.CREATOR.
      in.readTypedList(ocr.blocks, OcrBlock.CREATOR);
      return ocr;
    }

    @Override
    public OcrResult[] newArray(int size) {
      return new OcrResult[size];
    }
  };

  /**
   * Original Ocr block.
   */
  public static class OcrBlock implements Parcelable {
    /**
     * Bounding box of text area.
     */
    public String boundingBox;

    /**
     * Original text.
     */
    public String content;

    /**
     * Translated text.
     */
    public String translatedContent;

    /**
     * Translation paragraph number of the block.
     */
    public int paragraphId;

    /**
     * The only constructor, so blocks are built from a Parcel; it reads the three strings in the
     * order writeToParcel writes them.
     */
    public OcrBlock(Parcel in) {
      boundingBox = in.readString();
      content = in.readString();
      translatedContent = in.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public String toString() {
      return "mBoundingBox:" + boundingBox + ",mContent:" + content + ",mTranContent:"
          + translatedContent + ",mParagraphId:" + paragraphId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // paragraphId is neither written nor read, so a block rebuilt from a Parcel has paragraphId
      // 0.
      dest.writeString(boundingBox);
      dest.writeString(content);
      dest.writeString(translatedContent);
    }

    public static final Creator<OcrBlock> CREATOR = new Creator<OcrBlock>() {

      @Override
      public OcrBlock createFromParcel(Parcel in) {
        return new OcrBlock(in);
      }

      @Override
      public OcrBlock[] newArray(int size) {
        return new OcrBlock[size];
      }

    };
  }

}
