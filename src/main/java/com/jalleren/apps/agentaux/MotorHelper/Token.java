/*
 * Turns one piece of an expression into a typed token. The piece becomes an operator with its
 * symbol and precedence, a parenthesis, or a number read from a literal or else by reflection from
 * a public field of a supplied object. applyOperator combines two doubles using the stored symbol
 * and wraps the result in a new number token, which the calculator pushes back on its value stack.
 */
package com.jalleren.apps.agentaux.MotorHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;

import java.lang.reflect.Field;

public class Token {
    public static final int NUMBER = 0;
    static final int OPERATOR = 1;
    static final int OPEN_PARENTHESIS = 2;
    static final int CLOSE_PARENTHESIS = 3;
    private static final int UNKNOWN = -1;
    private final int type;
    private char operator;
    /**
     * Set only for operators, 1 for + and - and 2 for * and /; parentheses and numbers keep 0.
     */
    private int          precedence;
    private double       value;

    public Token() {
        this.type = UNKNOWN;
    }

    /**
     * Uses double arithmetic, so dividing by zero yields Infinity or NaN instead of throwing.
     */
    Token applyOperator(double left, double right) {
        double result = 0;
        switch (operator) {
            case '+':
                result = left + right;
                break;
            case '-':
                result = left - right;
                break;
            case '*':
                result = left * right;
                break;
            case '/':
                result = left / right;
                break;
        }
        return new Token(result);
    }

    int getPrecedence() {
        return precedence;
    }

    int getType() {
        return type;
    }

    double getValue() {
        return value;
    }

    Token(String value, Object object) {
        switch (value) {
            case "+", "-" -> {
                type = Token.OPERATOR;
                operator = value.charAt(0);
                precedence = 1;
            }
            case "*", "/" -> {
                type = Token.OPERATOR;
                operator = value.charAt(0);
                precedence = 2;
            }
            case "(" -> type = Token.OPEN_PARENTHESIS;
            case ")" -> type = Token.CLOSE_PARENTHESIS;
            default -> {
                type = Token.NUMBER;
                try {
                    this.value = Double.parseDouble(value);
                } catch (Exception e) {
                    // Not a numeric literal: read the public field of that name from the given object
                    Class cls = object.getClass();
                    Field field;
                    try {
                        field = cls.getField(value);
                        // An int or long field is converted through its text; any other type is
                        // cast to double, which needs a Double at run time or a ClassCastException
                        // escapes uncaught.
                        if (field.getType().getName().equalsIgnoreCase("int")) {
                            this.value = Integer.parseInt(String.valueOf(field.get(object)));
                        } else if (field.getType().getName().equalsIgnoreCase("long")) {
                            this.value = Long.parseLong(String.valueOf(field.get(object)));
                        } else {
                            this.value = (double) field.get(object);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException reflectionException) {
                        // After a missing or inaccessible field the token stays a number, with
                        // value 0.0.
                        ErrorHandler.handleException(reflectionException);
                    }
                }
            }
        }
    }

    /**
     * Builds the number tokens returned by applyOperator.
     */
    private Token(double value) {
        type = Token.NUMBER;
        this.value = value;
    }
}
