/*
 * Builds an Item by parsing a ValueList with the current display scale and NetworkConfig.INSTANCE,
 * passing whether the next JSON value is an object.
 */
package parser;

import java.io.EOFException;

import items.Item;
import json.JsonParseException;
import json.JsonReader;
import listeners.ParseContext;
import utils.Dimensions;
import values.ValueList;

public class ItemParser {

  public static Item parse(JsonReader reader, ParseContext logger)
      throws EOFException, JsonParseException {
    // peek does not consume the token, so ValueListParser still reads the value from its start.
    boolean isContainer = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    ValueList target = ValueListParser.parse(reader, logger, Dimensions.scale(), NetworkConfig.INSTANCE,
        isContainer, false);
    return new Item(logger, target);
  }
}
