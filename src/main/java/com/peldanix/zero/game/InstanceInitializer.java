/*
 * A shared, stateless zero-argument function object whose invoke hands back the single
 * TextureHelper built by SingletonHolder, used to seed TextureHelper's lazy delegate.
 */
package com.peldanix.zero.game;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceInitializer extends Lambda<TextureHelper> implements Function0<TextureHelper> {
    public static final InstanceInitializer INSTANCE = new InstanceInitializer();

    InstanceInitializer() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final TextureHelper invoke() {
        return TextureHelper.SingletonHolder.INSTANCE.getINSTANCE();
    }
}
