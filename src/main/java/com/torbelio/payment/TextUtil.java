package com.torbelio.payment;

/**
 * The text helpers of com.ixletro.utils, under the name the payment and order code use.
 */
public class TextUtil extends com.ixletro.utils.TextUtil {
}
