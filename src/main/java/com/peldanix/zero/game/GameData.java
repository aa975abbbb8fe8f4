/*
 * Loads game content from bundled JSON files with libGDX's JsonReader and Json. Each call reads
 * and parses its file afresh. Themes come from the theme file, either as a whole list or looked up
 * by name. Per-index data objects come from a file whose name is first looked up by that index
 * through JsonStrings. Stage strings are read from level.json.
 */
package com.peldanix.zero.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import unnamed.GameResources;

public final class GameData {
   public static final <T> Array<T> getAllTheme(Class<T> type) {
      Array<T> themes = new Array<>();
      String json = Gdx.files.internal(GameResources.getThemeJsonPath()).readString();
      JsonValue root = (new JsonReader()).parse(json);
      // Makes the root report itself as an array, so its children are read by position even though
      // getTheme looks the same file up by name.
      root.setType(JsonValue.ValueType.array);
      int last = root.size - 1;
      // An empty root gives last = -1, which skips the loop and returns an empty Array.
      if(0 <= last) {
         int index = 0;

         while(true) {
            // Each child is serialized back to JSON text and then deserialized into type.
            String item = root.get(index).toJson(JsonWriter.OutputType.json);
            themes.add(new Json().fromJson(type, item));
            if(index == last) {
               break;
            }

            ++index;
         }
      }

      return themes;
   }

   public static final <T> T getDataObject(Class<T> type, int index) {
      System.out.println(type);
      // The same index selects the file-name key in the game index and also the element position
      // within that file.
      String json = Gdx.files.internal(JsonStrings.INSTANCE.getFileName(String.valueOf(index))).readString();
      JsonValue data = (new JsonReader()).parse(json).get(index);
      return (new Json()).fromJson(type, data.toJson(JsonWriter.OutputType.json));
   }

   public static final String getStage(int selectedLevel) {
      String json = Gdx.files.internal("json_files/level.json").readString();
      JsonValue root = (new JsonReader()).parse(json);
      int totalStages = 0;
      int lastLevels = 0;
      int levelNo = 1;

      // Walk the levels until the one holding the selected stage number
      while(true) {
         // Requires a levelN entry for every level up to the one that holds the selected number.
         JsonValue arrStages = root.get("level" + levelNo).get("stages");
         arrStages.setType(JsonValue.ValueType.array);
         totalStages += arrStages.size;
         if(totalStages >= selectedLevel) {
            // Stage numbers run across levels: if level1 has 5 stages and level2 has 4, selecting
            // 7 gives totals of 5 and then 9, so it reads index 7 - 5 - 1 = 1 of level2.
            return arrStages.getString(selectedLevel - lastLevels - 1);
         }

         ++levelNo;
         lastLevels = totalStages;
      }
   }

   public static final <T> T getTheme(Class<T> type, String theme) {
      System.out.println(type);
      String json = Gdx.files.internal(GameResources.getThemeJsonPath()).readString();
      JsonValue data = (new JsonReader()).parse(json).get(theme);
      return (new Json()).fromJson(type, data.toJson(JsonWriter.OutputType.json));
   }
}
