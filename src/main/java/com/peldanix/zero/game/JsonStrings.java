/*
 * Singleton that reads one string value by key from a JSON file, either the game index file or a
 * named file, and re-reads and parses the file on every call.
 */
package com.peldanix.zero.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import unnamed.GameResources;

public final class JsonStrings {
   public static final JsonStrings INSTANCE = new JsonStrings();

   private JsonStrings() {
   }

   public final String getFileName(String key) {
      String json = Gdx.files.internal(GameResources.getGameJsonPath()).readString();
      return (new JsonReader()).parse(json).get(key).asString();
   }

   public final String getString(String key, String jsonFileName) {
      String json = Gdx.files.internal(jsonFileName).readString();
      return (new JsonReader()).parse(json).get(key).asString();
   }
}
