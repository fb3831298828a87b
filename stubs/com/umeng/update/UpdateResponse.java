// Stand-in for Umeng update's UpdateResponse (Umeng update is not served here).
// The plain holder of a found update; the stand-in never finds one, so none is ever made.
package com.umeng.update;

public class UpdateResponse {
}
