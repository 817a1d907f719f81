/*
 * A final subclass of AdManager that adds no members of its own.
 */
package com.solsatra.session;

import com.solsatra.glads.AdManager;

public final class SessionHandler extends AdManager{

}
