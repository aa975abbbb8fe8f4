package com.peldanix.zero.game;

import unnamed.GameResources;

public final class JsonStrings {
   public static final JsonStrings INSTANCE = new JsonStrings();

   private JsonStrings() {
   }

   /**
    * Reads the game index file on every call and returns the string stored under the given key.
    */
   public final String getFileName(String key) {
      String json = com.badlogic.gdx.g.e.b(GameResources.getGameJsonPath()).n();
      String fileName = (new com.badlogic.gdx.utils.k()).a(json).a(key).a();
      return fileName;
   }

   /**
    * Reads the named file on every call; nothing is cached between lookups.
    */
   public final String getString(String key, String jsonFileName) {
      String json = com.badlogic.gdx.g.e.b(jsonFileName).n();
      String value = (new com.badlogic.gdx.utils.k()).a(json).a(key).a();
      return value;
   }
}
