/*
 * Reads the fields of one Info from a JSON object. The loop runs only while hasNext, with no
 * object begin or end calls, so the caller must open the object before and close it after. Missing
 * fields leave the name null, the match mode null and the hidden flag false.
 */
package parser;

import java.io.EOFException;

import json.JsonParseException;
import json.JsonReader;
import model.Info;

public class InfoParser {

  /**
   * selectName returns these indexes: 0 for the name, 1 for the match mode id and 2 for the hidden
   * flag.
   */
  public static final JsonReader.Options fieldNames = JsonReader.Options.of("nm", "mm", "hd");

  public static Info parse(JsonReader reader) throws EOFException, JsonParseException {
    String name = null;
    Info.MatchMode matchMode = null;
    boolean hided = false;

    while (reader.hasNext()) {
      switch (reader.selectName(fieldNames)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          int mode = reader.nextInt();
          matchMode = Info.MatchMode.forId(mode);
          break;
        case 2:
          hided = reader.nextBoolean();
          break;
        // Unknown names are skipped together with their values, so the reader stays aligned.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return new Info(name, matchMode, hided);
  }
}
