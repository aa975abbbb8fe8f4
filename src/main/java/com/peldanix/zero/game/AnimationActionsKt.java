package com.peldanix.zero.game;

/**
 * Builders return fresh action objects on each call, so one result should not be attached to two
 * actors at once.
 */
public final class AnimationActionsKt {
   public static final com.badlogic.gdx.f.a.a.p actionCloseDialog() {
      // Shrinks the actor to zero scale over half a second; it is returned as is and never removed
      // from the stage here.
      com.badlogic.gdx.f.a.a.p sequence = com.badlogic.gdx.f.a.a.a_2.a((com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.c(0.0F, 0.0F, 0.5F, com.badlogic.gdx.math.c.F));
      return sequence;
   }

   public static final com.badlogic.gdx.f.a.a_2 actionOpenDialog() {
      // Snaps to one tenth scale first so the grow-in always starts small, whatever scale the
      // dialog was left at.
      com.badlogic.gdx.f.a.a.p sequence = com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.b(0.1F, 0.1F), (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.c(1.0F, 1.0F, 0.5F, com.badlogic.gdx.math.c.G));
      return (com.badlogic.gdx.f.a.a_2)sequence;
   }

   public static final com.badlogic.gdx.f.a.a_2 animScale0To1() {
      // Starts from zero scale and grows to full size in a tenth of a second.
      com.badlogic.gdx.f.a.a.p sequence = com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.b(0.0F, 0.0F), (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.c(1.0F, 1.0F, 0.1F, com.badlogic.gdx.math.c.G));
      return (com.badlogic.gdx.f.a.a_2)sequence;
   }
}
