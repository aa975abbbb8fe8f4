/*
 * Performs wrap-around line moves on a grid of digit cells. A swipe shifts every cell of one row
 * left or right, or every cell of one column up or down, and tags each moved cell with the
 * direction. The array slots never change: cells are found by scanning the whole matrix and
 * matching their stored row or column number, and only those numbers rotate. When a callback is
 * given, a move is refused with a toast if any cell in the line is at the digit limit, and
 * onComplete fires after an accepted move. Without a callback the limits are skipped. movCell
 * builds the matching position tween.
 */
package com.peldanix.zero.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.peldanix.zero.listeners.MoveCallback;
import com.peldanix.zero.ui.DigitCell;
import unnamed.GameResources;

public final class CellMover {
   /**
    * Moves an actor to the given position over the shared line move time.
    */
   public static final Action movCell(float xMove, float yMove) {
      return Actions.moveTo(xMove, yMove, GameConstants.getTIME_MOVE_LINE(), Interpolation.circle);
   }

   /**
    * Returns false only when a limit check refuses the move, and true otherwise. metrix must hold
    * at least rows by cols non-null cells, because every slot is read.
    */
   public static final boolean moveLine(Direction action, int rowNo, int colNo, int rows, int cols, DigitCell[][] metrix, MoveCallback callback) {
      switch(action) {
         case LEFT:
            // A row holding a cell at the lower digit limit may not move
            if(callback != null) {
               for(int col = 0; col < cols; ++col) {
                  for(int row = 0; row < rows; ++row) {
                     DigitCell cell = metrix[row][col];
                     // Checked before any renumbering, so a refused swipe leaves every cell as it
                     // was; -9 and anything lower counts as the limit.
                     if(cell.getRowNo() == rowNo && cell.getDigit() <= -9) {
                        callback.displayToast(GameResources.getSwipeTooSmallMessage());
                        return false;
                     }
                  }
               }
            }

            for(int col = 0; col < cols; ++col) {
               for(int row = 0; row < rows; ++row) {
                  DigitCell cell = metrix[row][col];
                  if(cell.getRowNo() == rowNo) {
                     // Left shift wraps column 0 to the last column: with cols = 4, column 0
                     // becomes 3 and column 2 becomes 1.
                     cell.setColNo(cell.getColNo() == 0 ? cell.getColNo() + (cols - 1) : cell.getColNo() - 1);
                     cell.setMovement(action);
                  }
               }
            }
            break;
         case RIGHT:
            // A row holding a cell at the upper digit limit may not move
            if(callback != null) {
               for(int col = 0; col < cols; ++col) {
                  for(int row = 0; row < rows; ++row) {
                     DigitCell cell = metrix[row][col];
                     if(cell.getRowNo() == rowNo && cell.getDigit() >= 9) {
                        callback.displayToast(GameResources.getSwipeTooLargeMessage());
                        return false;
                     }
                  }
               }
            }

            for(int col = 0; col < cols; ++col) {
               for(int row = 0; row < rows; ++row) {
                  DigitCell cell = metrix[row][col];
                  if(cell.getRowNo() == rowNo) {
                     // Right shift is the mirror case: with cols = 4, column 3 wraps to 0 and
                     // column 1 becomes 2.
                     if(cell.getColNo() == cols - 1) {
                        cell.setColNo(0);
                     } else {
                        cell.setColNo(cell.getColNo() + 1);
                     }
                     cell.setMovement(action);
                  }
               }
            }
            break;
         case DOWN:
            // A column holding a cell at the lower digit limit may not move
            if(callback != null) {
               for(int col = 0; col < cols; ++col) {
                  for(int row = 0; row < rows; ++row) {
                     DigitCell cell = metrix[row][col];
                     if(cell.getColNo() == colNo && cell.getDigit() <= -9) {
                        callback.displayToast(GameResources.getSwipeTooSmallMessage());
                        return false;
                     }
                  }
               }
            }

            for(int col = 0; col < cols; ++col) {
               for(int row = 0; row < rows; ++row) {
                  DigitCell cell = metrix[row][col];
                  if(cell.getColNo() == colNo) {
                     // DOWN lowers the row number with wrap: with rows = 4, row 0 becomes 3 and
                     // row 2 becomes 1.
                     cell.setRowNo(cell.getRowNo() == 0 ? cell.getRowNo() + (rows - 1) : cell.getRowNo() - 1);
                     cell.setMovement(action);
                  }
               }
            }
            break;
         case UP:
            // A column holding a cell at the upper digit limit may not move
            if(callback != null) {
               for(int col = 0; col < cols; ++col) {
                  for(int row = 0; row < rows; ++row) {
                     DigitCell cell = metrix[row][col];
                     if(cell.getColNo() == colNo && cell.getDigit() >= 9) {
                        callback.displayToast(GameResources.getSwipeTooLargeMessage());
                        return false;
                     }
                  }
               }
            }

            for(int col = 0; col < cols; ++col) {
               for(int row = 0; row < rows; ++row) {
                  DigitCell cell = metrix[row][col];
                  if(cell.getColNo() == colNo) {
                     // UP raises the row number and wraps the last row, rows - 1, back to 0.
                     if(cell.getRowNo() == rows - 1) {
                        cell.setRowNo(0);
                     } else {
                        cell.setRowNo(cell.getRowNo() + 1);
                     }
                     cell.setMovement(action);
                  }
               }
            }
            break;
         default:
            break;
      }

      // Reached only when no limit check refused the move, so a refusal never triggers onComplete.
      if(callback != null) {
         callback.onComplete();
      }

      return true;
   }
}
