package com.brivelia.player;

/**
 * dummy placeholder class for resource stub
 */
public final class ResourceStub {
}
