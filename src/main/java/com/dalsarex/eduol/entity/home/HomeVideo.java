/*
 * Empty serializable type that declares no fields, methods or nested types.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

public class HomeVideo implements Serializable {
}
