/*
 * Abstract random-access immutable list built on j_2 that adds no members.
 */
package ads.core;

import dramerex.j_2;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends j_2 implements RandomAccess, ImmutableList {}
