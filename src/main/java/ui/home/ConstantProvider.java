/*
 * An Identifier implementation with an int constructor and no members of its own.
 */
package ui.home;

import common.Identifier;

public final class ConstantProvider implements Identifier {
    public ConstantProvider(int value) {
    }
}
