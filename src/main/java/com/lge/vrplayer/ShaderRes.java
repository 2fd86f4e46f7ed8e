/*
 * Three int constants; the two vertex_shader values are one apart, 2131230729 and 2131230730.
 */
package com.lge.vrplayer;

public final class ShaderRes
{
  public static final int fragment_shader = 2131230725;
  public static final int vertex_shader = 2131230729;
  public static final int vertex_shader_screen = 2131230730;
}
