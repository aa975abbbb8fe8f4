package com.peldanix.zero.game;

import unnamed.GameResources;

public final class GameData {
   /**
    * The theme file root must be an array; each element is converted to the requested type in file
    * order.
    */
   public static final <T> com.badlogic.gdx.utils.a_2<T> getAllTheme(Class<T> type) {
      com.badlogic.gdx.utils.a_2<T> themes = new com.badlogic.gdx.utils.a_2<>();
      String json = com.badlogic.gdx.g.e.b(GameResources.getThemeJsonPath()).n();
      com.badlogic.gdx.utils.l root = (new com.badlogic.gdx.utils.k()).a(json);
      root.a(com.badlogic.gdx.utils.l.c.array);
      int last = root.f - 1;
      // An empty array leaves last at minus one, so the loop is skipped and an empty list comes
      // back.
      if(0 <= last) {
         int index = 0;

         while(true) {
            String item = root.a(index).a(com.badlogic.gdx.utils.m.b_2.json);
            themes.a(new com.badlogic.gdx.utils.j().a(type, item));
            if(index == last) {
               break;
            }

            ++index;
         }
      }

      return themes;
   }

   public static final <T> T getDataObject(Class<T> type, int index) {
      // Prints the requested type to standard output on every call.
      System.out.println(type);
      // The index serves both as the key for the file name and as the entry position inside that
      // file.
      String json = com.badlogic.gdx.g.e.b(JsonStrings.INSTANCE.getFileName(String.valueOf(index))).n();
      com.badlogic.gdx.utils.l data = (new com.badlogic.gdx.utils.k()).a(json).a(index);
      return (new com.badlogic.gdx.utils.j()).a(type, data.a(com.badlogic.gdx.utils.m.b_2.json));
   }

   /**
    * Stage numbers count from one across all levels, in order level1, level2 and so on.
    */
   public static final String getStage(int selectedLevel) {
      String json = com.badlogic.gdx.g.e.b("json_files/level.json").n();
      com.badlogic.gdx.utils.l root = (new com.badlogic.gdx.utils.k()).a(json);
      int totalStages = 0;
      int lastLevels = 0;
      int levelNo = 1;

      // Walk the levels until the one holding the selected stage number
      while(true) {
         com.badlogic.gdx.utils.l arrStages = root.a("level" + levelNo).a("stages");
         arrStages.a(com.badlogic.gdx.utils.l.c.array);
         // Each level adds its stage count, e.g. sizes 3 and 4 with stage 5 land in level2 at
         // offset 5 - 3 - 1 = 1.
         totalStages += arrStages.f;
         if(totalStages >= selectedLevel) {
            String stage = arrStages.b(selectedLevel - lastLevels - 1);
            return stage;
         }

         // A stage number beyond every level keeps asking for levels that do not exist.
         ++levelNo;
         lastLevels = totalStages;
      }
   }

   public static final <T> T getTheme(Class<T> type, String theme) {
      System.out.println(type);
      String json = com.badlogic.gdx.g.e.b(GameResources.getThemeJsonPath()).n();
      com.badlogic.gdx.utils.l data = (new com.badlogic.gdx.utils.k()).a(json).a(theme);
      return (new com.badlogic.gdx.utils.j()).a(type, data.a(com.badlogic.gdx.utils.m.b_2.json));
   }
}
