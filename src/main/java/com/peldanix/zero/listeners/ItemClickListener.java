/*
 * Single callback that receives the string identifying a clicked item.
 */
package com.peldanix.zero.listeners;

public interface ItemClickListener {
    void onClick(String item);
}
