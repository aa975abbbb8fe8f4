/*
 * Keeps two stacks of moves for undo and redo, wrapping each Move in a StackElement on push. Only
 * undo-stack changes made through undoPushAction, undoPopAction and undoReset are emitted, and
 * they emit the live stack object itself; the setters and all redo operations emit nothing.
 */
package com.peldanix.zero.game;

import com.peldanix.zero.model.Move;
import com.peldanix.zero.model.StackElement;

import io.reactivex.subjects.PublishSubject;

import java.util.Stack;

// Undo/redo history of moves; every change of the undo stack is published to observers
public final class MoveHistory {
    /**
     * Subscribers receive the same Stack instance that later calls will keep changing.
     */
    private PublishSubject<Stack<StackElement>> undoStackObservable;
    private Stack<StackElement> redoStack = new Stack<>();
    private Stack<StackElement> undoStack = new Stack<>();

    public MoveHistory() {
        this.undoStackObservable = PublishSubject.create();
    }

    public final PublishSubject<Stack<StackElement>> getUndoStackObservable() {
        return this.undoStackObservable;
    }

    public final Stack<StackElement> getRedoStack() {
        return this.redoStack;
    }

    public final Stack<StackElement> getUndoStack() {
        return this.undoStack;
    }

    public final boolean isRedoStackEmpty() {
        return this.redoStack.size() == 0;
    }

    public final boolean isUndoStackEmpty() {
        return this.undoStack.size() == 0;
    }

    /**
     * An empty stack returns null rather than throwing.
     */
    public final StackElement redoPopAction() {
        if (this.redoStack.size() == 0) {
            return null;
        }
        return this.redoStack.pop();
    }

    public final void redoPushAction(Move move) {
        this.redoStack.push(new StackElement(move));
    }

    /**
     * Empties the redo stack without notifying anyone.
     */
    public final void redoReset() {
        while (this.redoStack.size() != 0) {
            this.redoStack.pop();
        }
    }

    public final void setUndoStackObservable(PublishSubject<Stack<StackElement>> undoStackObservable) {
        this.undoStackObservable = undoStackObservable;
    }

    public final void setRedoStack(Stack<StackElement> stack) {
        this.redoStack = stack;
    }

    /**
     * Swapping in a new undo stack sends no event to subscribers.
     */
    public final void setUndoStack(Stack<StackElement> stack) {
        this.undoStack = stack;
    }

    /**
     * The emission happens after the pop, so subscribers see the stack without the returned
     * element.
     */
    public final StackElement undoPopAction() {
        if (this.undoStack.size() == 0) {
            return null;
        }
        StackElement pop = this.undoStack.pop();
        this.undoStackObservable.onNext(this.undoStack);
        return pop;
    }

    public final void undoPushAction(Move move) {
        this.undoStack.push(new StackElement(move));
        this.undoStackObservable.onNext(this.undoStack);
    }

    /**
     * Clears the stack and then emits once, not once per removed element.
     */
    public final void undoReset() {
        while (this.undoStack.size() != 0) {
            this.undoStack.pop();
        }
        this.undoStackObservable.onNext(this.undoStack);
    }
}
