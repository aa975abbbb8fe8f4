/*
 * Builds scene2d scale actions that shrink a dialog out of view or grow a dialog or cell into
 * view.
 */
package com.peldanix.zero.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class AnimationActions {
   public static final SequenceAction actionCloseDialog() {
      return Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.5F, Interpolation.exp5Out));
   }

   public static final Action actionOpenDialog() {
      // Snaps to a tenth of full size first, so the half-second circle ease starts from a small
      // visible scale rather than from zero.
      return Actions.sequence(Actions.scaleTo(0.1F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.circle));
   }

   public static final Action animScale0To1() {
      return Actions.sequence(Actions.scaleTo(0.0F, 0.0F), Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.circle));
   }
}
