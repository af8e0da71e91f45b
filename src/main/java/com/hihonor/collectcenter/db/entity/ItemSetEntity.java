/*
 * Row object for the item set table, with its fields inherited from ItemSetRow. New sets get a
 * random uuid, the two-argument constructor takes uuid and name from the caller, and the copy
 * constructor duplicates an existing row. equals and hashCode cover nearly every field and treat a
 * null summary the same as an empty one. This keeps the two consistent when summaries arrive in
 * either form.
 */
package com.hihonor.collectcenter.db.entity;

import java.util.Objects;

import unnamed.AppUtils4;
import unnamed.ItemSetRow;

/**
 * used for the item set table
 */
public class ItemSetEntity extends ItemSetRow {

    public ItemSetEntity() {
        this.uuid = AppUtils4.randomUuid();
    }

    public ItemSetEntity(String uuid, String name) {

        this.uuid = uuid;
        this.name = name;

    }

    /**
     * Copies sixteen fields but not summary or background. A copy starts with those two null and
     * compares unequal to a source whose summary is non-empty or whose background is set.
     */
    public ItemSetEntity(ItemSetEntity that) {
        this.id = that.id;
        this.uuid = that.uuid;
        this.type = that.type;
        this.name = that.name;
        this.rule = that.rule;
        this.rule_type = that.rule_type;
        this.description = that.description;
        this.create_time = that.create_time;
        this.update_time = that.update_time;
        this.device_udid = that.device_udid;
        this.hide = that.hide;
        this.pinned_top = that.pinned_top;
        this.dirty = that.dirty;
        this.is_delete = that.is_delete;
        this.position = that.position;
        this.recommendMemory = that.recommendMemory;
    }

    /**
     * Maps null and empty to the same empty string. For example, summary null on one set and "" on
     * the other passes equals and yields the same hash.
     */
    private static String norm(String s) {
        return (s == null || s.isEmpty()) ? "" : s;
    }


    // update_time is left out of the comparison
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemSetEntity)) return false;
        // Uses instanceof rather than a class match, so an instance of a subclass can equal an
        // ItemSetEntity; summary is compared through norm.
        ItemSetEntity that = (ItemSetEntity) o;
        return this.id == that.id &&
                this.type == that.type &&
                this.rule_type == that.rule_type &&
                this.position == that.position &&
                this.pinned_top == that.pinned_top &&
                this.dirty == that.dirty &&
                this.is_delete == (that.is_delete) &&
                this.create_time == that.create_time &&
                this.hide == that.hide &&
                this.recommendMemory == that.recommendMemory &&
                Objects.equals(this.uuid, that.uuid) &&
                Objects.equals(this.name, that.name) &&
                Objects.equals(this.rule, that.rule) &&
                Objects.equals(this.description, that.description) &&
                Objects.equals(this.background, that.background) &&
                Objects.equals(this.device_udid, that.device_udid) &&
                Objects.equals(norm(this.summary), norm(that.summary));
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with summary normalized the same way, so null
        // and empty summaries hash alike; update_time stays out of both.
        return Objects.hash(id, uuid, type, name, rule, rule_type,
                description, norm(summary), background, position, pinned_top,
                dirty, is_delete, create_time, device_udid, hide, recommendMemory);
    }


    @Override
    public String toString() {
        // Logs the copied fields but not summary or background; numeric values such as dirty, hide
        // and type are wrapped in quotes.
        final StringBuilder sb = new StringBuilder("ItemSetEntity{");
        sb.append("_id=").append(id);
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", rule='").append(rule).append('\'');
        sb.append(", rule_type=").append(rule_type);
        sb.append(", description='").append(description).append('\'');
        sb.append(", position=").append(position);
        sb.append(", pinned_top=").append(pinned_top);
        sb.append(", dirty='").append(dirty).append('\'');
        sb.append(", is_delete='").append(is_delete).append('\'');
        sb.append(", create_time=").append(create_time);
        sb.append(", update_time=").append(update_time);
        sb.append(", device_udid='").append(device_udid).append('\'');
        sb.append(", hide='").append(hide).append('\'');
        sb.append(", recommendMemory='").append(recommendMemory).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
