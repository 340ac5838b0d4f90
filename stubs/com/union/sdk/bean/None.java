/*
 * Stand-in for the outside SDK's empty answer (not to be had here).
 */
package com.union.sdk.bean;

public class None {
}
