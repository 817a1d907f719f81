package com.solsatra.glads;

/** Created once by AdManager.init; it holds nothing. */
final class SessionStarter {
}
