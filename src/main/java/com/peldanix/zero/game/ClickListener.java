/*
 * Callback interface that receives whatever item was clicked, passed as a plain Object.
 */
package com.peldanix.zero.game;

public interface ClickListener {
   void onClick(Object item);
}
