/*
 * Runtime-retained injection qualifier, so reflection-based injectors can tell this binding apart.
 */
package com.syritix.data.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME) public @interface ClientId {
}
