/*
 * Room entity for the "custom_preset" table, where each row is one saved preset: a name, three
 * effect slider values, an int array of slider values, a spinner position, four on/off switches
 * and a selection flag. Each field maps to the column named in its @ColumnInfo. Some column names
 * differ from the field names, such as volumeSlider and volumeSwitch, which are stored as
 * loud_slider and loud_switch. equals, hashCode and toString handle the int array by its contents
 * rather than by reference.
 */
package preset.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

@Entity(tableName = "custom_preset")
public final class CustomPreset {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next key, so
     * new presets are built with id 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "preset_name")
    public String presetName;

    /**
     * The boxed Integer, Float and Boolean fields can hold null, so their columns may be empty and
     * callers must check before unboxing.
     */
    @ColumnInfo(name = "vir_slider")
    public Integer virSlider;

    @ColumnInfo(name = "bb_slider")
    public Integer bbSlider;

    /**
     * SQL queries must use the column name loud_slider, not the field name.
     */
    @ColumnInfo(name = "loud_slider")
    public Float volumeSlider;

    /**
     * The whole array is stored in the single "slider" column rather than one column per element.
     */
    @ColumnInfo(name = "slider")
    public int[] slider;

    @ColumnInfo(name = "spinner_pos")
    public Integer spinnerPos;

    @ColumnInfo(name = "vir_switch")
    public Boolean virSwitch;

    @ColumnInfo(name = "bb_switch")
    public Boolean bbSwitch;

    @ColumnInfo(name = "loud_switch")
    public Boolean volumeSwitch;

    @ColumnInfo(name = "eq_switch")
    public Boolean eqSwitch;

    @ColumnInfo(name = "is_custom_selected")
    public Boolean isCustomSelected;

    /**
     * The parameter names match the field names, which lets Room use this constructor when it
     * builds objects from rows.
     */
    public CustomPreset(int id, String presetName,
                        Integer virSlider, Integer bbSlider, Float volumeSlider,
                        int[] slider, Integer spinnerPos,
                        Boolean virSwitch, Boolean bbSwitch, Boolean volumeSwitch,
                        Boolean eqSwitch, Boolean isCustomSelected) {
        this.id = id;
        this.presetName = presetName;
        this.virSlider = virSlider;
        this.bbSlider = bbSlider;
        this.volumeSlider = volumeSlider;
        this.slider = slider;
        this.spinnerPos = spinnerPos;
        this.virSwitch = virSwitch;
        this.bbSwitch = bbSwitch;
        this.volumeSwitch = volumeSwitch;
        this.eqSwitch = eqSwitch;
        this.isCustomSelected = isCustomSelected;
    }

    public final Integer getBbSlider() {
        return bbSlider;
    }

    public final Boolean getBbSwitch() {
        return bbSwitch;
    }

    public final Boolean getEqSwitch() {
        return eqSwitch;
    }

    public final int getId() {
        return id;
    }

    public final String getPresetName() {
        return presetName;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this preset and its
     * hashCode.
     */
    public final int[] getSlider() {
        return slider;
    }

    public final Integer getSpinnerPos() {
        return spinnerPos;
    }

    public final Integer getVirSlider() {
        return virSlider;
    }

    public final Boolean getVirSwitch() {
        return virSwitch;
    }

    public final Float getVolumeSlider() {
        return volumeSlider;
    }

    public final Boolean getVolumeSwitch() {
        return volumeSwitch;
    }

    public final Boolean getIsCustomSelected() {
        return isCustomSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomPreset)) {
            return false;
        }
        CustomPreset customPreset = (CustomPreset) other;
        // The id takes part in the comparison, so two rows with identical settings but different
        // keys are unequal. The slider arrays are compared element by element, and two null arrays
        // count as equal.
        return id == customPreset.id
                && Intrinsics.areEqual(presetName, customPreset.presetName)
                && Intrinsics.areEqual(virSlider, customPreset.virSlider)
                && Intrinsics.areEqual(bbSlider, customPreset.bbSlider)
                && Intrinsics.areEqual(volumeSlider, customPreset.volumeSlider)
                && Arrays.equals(slider, customPreset.slider)
                && Intrinsics.areEqual(spinnerPos, customPreset.spinnerPos)
                && Intrinsics.areEqual(virSwitch, customPreset.virSwitch)
                && Intrinsics.areEqual(bbSwitch, customPreset.bbSwitch)
                && Intrinsics.areEqual(volumeSwitch, customPreset.volumeSwitch)
                && Intrinsics.areEqual(eqSwitch, customPreset.eqSwitch)
                && Intrinsics.areEqual(isCustomSelected, customPreset.isCustomSelected);
    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals, multiplying by 31 before each field is added and
        // using 0 for null fields. Arrays.hashCode returns 0 for a null array, so the hash stays
        // consistent with equals. Overflow wraps silently, which does not affect hashing.
        int result = id * 31;
        result += (presetName != null ? presetName.hashCode() : 0);
        result *= 31;
        result += (virSlider != null ? virSlider.hashCode() : 0);
        result *= 31;
        result += (bbSlider != null ? bbSlider.hashCode() : 0);
        result *= 31;
        result += (volumeSlider != null ? volumeSlider.hashCode() : 0);
        result *= 31;
        result += Arrays.hashCode(slider);
        result *= 31;
        result += (spinnerPos != null ? spinnerPos.hashCode() : 0);
        result *= 31;
        result += (virSwitch != null ? virSwitch.hashCode() : 0);
        result *= 31;
        result += (bbSwitch != null ? bbSwitch.hashCode() : 0);
        result *= 31;
        result += (volumeSwitch != null ? volumeSwitch.hashCode() : 0);
        result *= 31;
        result += (eqSwitch != null ? eqSwitch.hashCode() : 0);
        result *= 31;
        return result + (isCustomSelected != null ? isCustomSelected.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the band values, such as "[0, 3, -2]", instead of the array
        // reference.
        return "CustomPreset(id=" + id + ", presetName=" + presetName
                + ", virSlider=" + virSlider + ", bbSlider=" + bbSlider
                + ", volumeSlider=" + volumeSlider + ", slider="
                + Arrays.toString(slider) + ", spinnerPos=" + spinnerPos
                + ", virSwitch=" + virSwitch + ", bbSwitch=" + bbSwitch
                + ", volumeSwitch=" + volumeSwitch + ", eqSwitch=" + eqSwitch
                + ", isCustomSelected=" + isCustomSelected + ")";
    }
}
