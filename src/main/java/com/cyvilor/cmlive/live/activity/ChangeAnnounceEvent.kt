/*
 * Declares an empty class that has no fields, constructors or behavior of its own.
 */
package com.cyvilor.cmlive.live.activity

class ChangeAnnounceEvent {
}
