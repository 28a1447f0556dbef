// Stand-in for the Mi game-center SDK's signed-in account; nothing here reads it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
