/*
 * Evaluates a space-separated arithmetic expression of numbers, names, + - * / and parentheses,
 * and returns either a rounded int or a double. Each piece becomes a Token, and names are resolved
 * against the object given to the constructor. A shunting-yard pass pushes values and operators
 * onto two stacks. It applies each operator once a later token of equal or lower precedence, a
 * closing parenthesis or the end of input forces it, through processOperator. The two stacks and
 * the error flag live on the instance, are shared by both entry points and are kept across calls.
 */
package com.jalleren.apps.agentaux.MotorHelper;

import com.jalleren.apps.agentaux.Classes.FirePremiumCalculation;
import com.jalleren.apps.agentaux.Classes.MotorPremiumCalculation;
import com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentPremiumCalculatorFragment;

public class ExpressionCalculator {
    /**
     * Holds pending operators and open parentheses; an open parenthesis has precedence 0, so the
     * precedence loops stop at it.
     */
    private final TokenStack operatorStack = new TokenStack();
    private final TokenStack valueStack = new TokenStack();
    /**
     * Set by processOperator or by an unmatched closing parenthesis; once set, the call ends in
     * IllegalArgumentException.
     */
    private boolean error = false;
    /**
     * Source of named values: any piece that is not a number, an operator or a parenthesis is read
     * from a public field of this object.
     */
    private final Object object;

    /**
     * Each constructor only stores its argument; the overloads limit which types can supply named
     * values.
     */
    public ExpressionCalculator(FirePremiumCalculatorFragment object) {
        this.object = object;
    }

    public ExpressionCalculator(FirePremiumCalculation object) {
        this.object = object;
    }

    public ExpressionCalculator(MotorPremiumCalculation object) {
        this.object = object;
    }

    public ExpressionCalculator(MotorPremiumCalculatorFragment object) {
        this.object = object;
    }

    public ExpressionCalculator(HealthPremiumCalculatorFragment object) {
        this.object = object;
    }

    public ExpressionCalculator(PersonalAccidentPremiumCalculatorFragment object) {
        this.object = object;
    }

    /**
     * Pops the right operand first because the stack reverses order, so for "8 - 3" right is 3,
     * left is 8 and 5 is pushed back. With fewer than two values it sets error and returns,
     * dropping any value already popped.
     */
    private void processOperator(Token operator) {
        if (valueStack.isEmpty()) {
            System.out.println("Expression error.");
            error = true;
            return;
        }

        Token right = valueStack.top();
        valueStack.pop();

        if (valueStack.isEmpty()) {
            System.out.println("Expression error.");
            error = true;
            return;
        }

        Token left = valueStack.top();
        valueStack.pop();
        Token result = operator.applyOperator(left.getValue(), right.getValue());
        valueStack.push(result);
    }

    /**
     * Rounds the result with Math.round, where halves go upward (2.5 gives 3, -2.5 gives -2), and
     * throws IllegalArgumentException when error was set.
     */
    public int processInput(String expression) {
        Token token;
        String[] expressions;
        // Splits on single spaces, so every number, name, operator and parenthesis must be
        // separated by exactly one space.
        expressions = expression.split(" ");
        Token[] tokens = new Token[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
            tokens[i] = new Token(expressions[i], object);
        }

        for (Token value : tokens) {
            token = value;
            if (token.getType() == Token.NUMBER) {
                valueStack.push(token);
            } else if (token.getType() == Token.OPERATOR) {
                // An operator of strictly higher precedence waits on the stack: in "2 + 3 * 4" the
                // * sits above the +, so at the end 3 * 4 = 12 is applied before 2 + 12 = 14.
                if (operatorStack.isEmpty() || token.getPrecedence() > operatorStack.top().getPrecedence()) {
                    operatorStack.push(token);
                } else {
                    // Popping while precedence is equal or lower keeps left-to-right order: in "8
                    // - 3 - 2" the second - first applies 8 - 3 = 5, then 5 - 2 = 3.
                    while (!operatorStack.isEmpty() && token.getPrecedence() <= operatorStack.top().getPrecedence()) {
                        Token top = operatorStack.top();
                        operatorStack.pop();
                        processOperator(top);
                    }
                    operatorStack.push(token);
                }
            } else if (token.getType() == Token.OPEN_PARENTHESIS) {
                operatorStack.push(token);
            } else if (token.getType() == Token.CLOSE_PARENTHESIS) {
                // Applies the operators collected since the matching open parenthesis; the loop
                // stops at the first non-operator on the stack.
                while (!operatorStack.isEmpty() && operatorStack.top().getType() == Token.OPERATOR) {
                    Token top = operatorStack.top();
                    operatorStack.pop();
                    processOperator(top);
                }

                // A closing parenthesis with no partner leaves something other than an open
                // parenthesis on top; this only sets error, and evaluation carries on.
                if (operatorStack.isEmpty() || operatorStack.top().getType() != Token.OPEN_PARENTHESIS) {
                    System.out.println("Error: unbalanced parenthesis.");
                    error = true;
                } else {
                    operatorStack.pop();
                }
            }
        }

        // Applies the operators that remain; an unmatched open parenthesis halts this loop and
        // stays on the stack.
        while (!operatorStack.isEmpty() && operatorStack.top().getType() == Token.OPERATOR) {
            Token top = operatorStack.top();
            operatorStack.pop();
            processOperator(top);
        }

        Token result = null;
        if (!error) {
            // An empty value stack here makes top() throw IndexOutOfBoundsException instead of the
            // IllegalArgumentException below.
            result = valueStack.top();
            valueStack.pop();
            // Leftover operators, parentheses or values only print a message; the popped value is
            // still returned.
            if (operatorStack.isEmpty() && valueStack.isEmpty()) {
                System.out.println("The result is " + result.getValue());
            } else {
                System.out.println("Expression error.");
            }
        }
        if (result == null) {
            throw new IllegalArgumentException("Expression error.");
        }
        return (int) Math.round(result.getValue());
    }

    /**
     * Runs the same evaluation as processInput but returns the double unrounded; both methods use
     * the instance stacks and error flag.
     */
    public double processInputDouble(String expression) {
        Token token;
        String[] expressions;
        expressions = expression.split(" ");
        Token[] tokens = new Token[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
            tokens[i] = new Token(expressions[i], object);
        }

        for (Token value : tokens) {
            token = value;
            if (token.getType() == Token.NUMBER) {
                valueStack.push(token);
            } else if (token.getType() == Token.OPERATOR) {
                if (operatorStack.isEmpty() || token.getPrecedence() > operatorStack.top().getPrecedence()) {
                    operatorStack.push(token);
                } else {
                    while (!operatorStack.isEmpty() && token.getPrecedence() <= operatorStack.top().getPrecedence()) {
                        Token top = operatorStack.top();
                        operatorStack.pop();
                        processOperator(top);
                    }
                    operatorStack.push(token);
                }
            } else if (token.getType() == Token.OPEN_PARENTHESIS) {
                operatorStack.push(token);
            } else if (token.getType() == Token.CLOSE_PARENTHESIS) {
                while (!operatorStack.isEmpty() && operatorStack.top().getType() == Token.OPERATOR) {
                    Token top = operatorStack.top();
                    operatorStack.pop();
                    processOperator(top);
                }

                if (operatorStack.isEmpty() || operatorStack.top().getType() != Token.OPEN_PARENTHESIS) {
                    System.out.println("Error: unbalanced parenthesis.");
                    error = true;
                } else {
                    operatorStack.pop();
                }
            }
        }

        while (!operatorStack.isEmpty() && operatorStack.top().getType() == Token.OPERATOR) {
            Token top = operatorStack.top();
            operatorStack.pop();
            processOperator(top);
        }

        Token result = null;
        if (!error) {
            result = valueStack.top();
            valueStack.pop();
            if (operatorStack.isEmpty() && valueStack.isEmpty()) {
                System.out.println("The result is " + result.getValue());
            } else {
                System.out.println("Expression error.");
            }
        }
        if (result == null) {
            throw new IllegalArgumentException("Expression error.");
        }
        return result.getValue();
    }
}
