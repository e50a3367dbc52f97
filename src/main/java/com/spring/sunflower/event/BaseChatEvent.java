package com.spring.sunflower.event;

/**
 * A chat event handed along with a sent message.
 */
public class BaseChatEvent<T> {
}
