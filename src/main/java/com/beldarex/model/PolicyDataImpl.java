/*
 * Implements the PolicyData interface and declares no members of its own.
 */
package com.beldarex.model;

public class PolicyDataImpl implements PolicyData {
}
