/*
 * Exposes one permission-name string constant, nested inside a permission holder class.
 */
package com.dalsarex.eduol;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = ".permission.JPUSH_MESSAGE";
    }

}
