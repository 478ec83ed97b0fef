/*
 * Empty final class with no members, so it holds no values.
 */
package com.calnebex.server;

public final class R$style {
}
