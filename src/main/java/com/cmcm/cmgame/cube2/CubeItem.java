/*
 * Marker interface with no methods, implemented by cube view holders and view contracts so that
 * presenters can hold them.
 */
package com.cmcm.cmgame.cube2;

public interface CubeItem {

}
