package com.zendelix.oomtt.entity;

/**
 * One channel of an FMEntity list.
 */
public class FMChannel {
}
