/*
 * Supplies the optional target object that DeferredCallProxy forwards calls to.
 */
package com.cyrerel.sdk.core;

import com.adtracker.sdk.core.base.util.Optional;

interface ResultProvider {
    Optional getResult();
}
