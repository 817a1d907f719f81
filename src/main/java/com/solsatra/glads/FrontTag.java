/*
 * Empty marker: a view whose tag is an instance of this gets raised to the front.
 */
package com.solsatra.glads;

final class FrontTag {
    
}
