/*
 * Last-in-first-out stack of tokens over an ArrayList; pop and top on an empty stack throw
 * IndexOutOfBoundsException.
 */
package com.jalleren.apps.agentaux.MotorHelper;

import java.util.ArrayList;

public class TokenStack {
    private final ArrayList<Token> tokens = new ArrayList<>();

    TokenStack() {
    }

    boolean isEmpty() {
        return tokens.isEmpty();
    }

    void pop() {
        tokens.remove(tokens.size() - 1);
    }

    void push(Token object) {
        tokens.add(object);
    }

    public Token top() {
        return tokens.get(tokens.size() - 1);
    }
}
