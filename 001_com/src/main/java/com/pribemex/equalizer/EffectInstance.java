/*
 * Keeps the audio effect objects as static fields, so the whole process shares one BassBoost,
 * Equalizer, Virtualizer and LoudnessEnhancer. The nested Companion getters create each effect
 * lazily on the session in audioSessionId, store it through the static setters and return whatever
 * the field then holds. A failed construction leaves the field null, so the next getter call tries
 * again, and callers must handle a null result. The Application subclass hooks startup so that
 * AppInitializer runs once the base context is attached.
 */
package com.pribemex.equalizer;

import android.app.Application;
import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;

import app.ads.manager.AppInitializer;

public final class EffectInstance extends Application {
    
    public static BassBoost bassBoost;
    
    public static Equalizer equalizer;
    
    /**
     * This is the starting session every effect attaches to, and nothing in this class changes it.
     * Any other session must be written to the public field before a Companion getter first builds
     * an effect, because built effects are cached.
     */
    public static int audioSessionId = Integer.MAX_VALUE;
    
    public static Virtualizer virtualizer;
    public static LoudnessEnhancer loudnessEnhancer;
    public static final Companion Companion = new Companion();
    public final String logTag = "EffectInstance";
    
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs after super.attachBaseContext, so the base context is already set, and ahead of
        // onCreate.
        AppInitializer.initialize();
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    public static final class Companion {
        /**
         * Returns the cached BassBoost, building it on first use with priority 0. The Equalizer
         * and Virtualizer getters follow the same pattern.
         */
        public final BassBoost getBassBoost() {
            if (EffectInstance.getBassBoost() == null) {
                try {
                    EffectInstance.setBassBoost(new BassBoost(EffectInstance.getAudioSessionId(), 0));
                } catch (RuntimeException e) {
                    // Effect constructors report unsupported sessions or devices with runtime
                    // exceptions. Clearing the field keeps the rule that null means "try again on
                    // the next call".
                    EffectInstance.setBassBoost(null);
                    e.printStackTrace();
                }
            }
            return EffectInstance.getBassBoost();
        }
        
        public final Equalizer getEqualizer() {
            if (EffectInstance.getEqualizer() == null) {
                try {
                    EffectInstance.setEqualizer(new Equalizer(EffectInstance.getAudioSessionId(), 0));
                } catch (RuntimeException e) {
                    EffectInstance.setEqualizer(null);
                    e.printStackTrace();
                }
            }
            return EffectInstance.getEqualizer();
        }
        
        public final Virtualizer getVirtualizer() {
            if (EffectInstance.getVirtualizer() == null) {
                try {
                    EffectInstance.setVirtualizer(new Virtualizer(EffectInstance.getAudioSessionId(), 0));
                } catch (RuntimeException e) {
                    EffectInstance.setVirtualizer(null);
                    e.printStackTrace();
                }
            }
            return EffectInstance.getVirtualizer();
        }
        
        public final LoudnessEnhancer getLoudnessEnhancer() {
            if (EffectInstance.getLoudnessEnhancer() == null) {
                try {
                    // LoudnessEnhancer takes only the session id, while the other three also
                    // receive priority 0.
                    EffectInstance.setLoudnessEnhancer(new LoudnessEnhancer(EffectInstance.getAudioSessionId()));
                } catch (RuntimeException e) {
                    EffectInstance.setLoudnessEnhancer(null);
                    e.printStackTrace();
                }
            }
            return EffectInstance.getLoudnessEnhancer();
        }
    }
    
    public static final int getAudioSessionId() {
        return audioSessionId;
    }
    
    public static final BassBoost getBassBoost() {
        return bassBoost;
    }
    
    public static final Equalizer getEqualizer() {
        return equalizer;
    }
    
    public static final LoudnessEnhancer getLoudnessEnhancer() {
        return loudnessEnhancer;
    }
    
    public static final Virtualizer getVirtualizer() {
        return virtualizer;
    }
    
    public static final void setBassBoost(BassBoost bassBoost) {
        EffectInstance.bassBoost = bassBoost;
    }
    
    public static final void setEqualizer(Equalizer equalizer) {
        EffectInstance.equalizer = equalizer;
    }
    
    public static final void setLoudnessEnhancer(LoudnessEnhancer loudnessEnhancer) {
        EffectInstance.loudnessEnhancer = loudnessEnhancer;
    }
    
    public static final void setVirtualizer(Virtualizer virtualizer) {
        EffectInstance.virtualizer = virtualizer;
    }
}
