// Stand-in for Matisse's GlideEngine (see Matisse.java): the device's picker draws its own thumbnails.
package com.pellanix.forum.matisse.engine.impl;

public class GlideEngine {
}
