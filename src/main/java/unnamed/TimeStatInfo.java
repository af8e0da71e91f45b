/*
 * Running totals of call count, failures, data length and time for a group of operations. The
 * totals are updated under the instance lock and rendered with an average time per call.
 */
package unnamed;

public final class TimeStatInfo {
    public int count = 0;
    public int failCount = 0;
    public long dataLength = 0;
    public long executeTime = 0;

    /**
     * synchronized keeps concurrent callers from losing increments across the four fields updated
     * together.
     */
    public final synchronized void record(int dataLen, boolean success, long useTime) {
        this.count++;
        if (!success) {
            this.failCount++;
        }
        // An int length is added to a long total, so the total can pass the int range.
        this.dataLength += dataLen;
        this.executeTime += useTime;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TimeStatInfo");
        sb.append('#');
        sb.append(hashCode());
        sb.append("{totalCount='");
        sb.append(this.count);
        sb.append(",failCount=");
        sb.append(this.failCount);
        sb.append(",executeDataLen=");
        sb.append(this.dataLength);
        sb.append(",executeTime=");
        sb.append(this.executeTime);
        sb.append(",agvTime=");
        int i = this.count;
        // Integer division: 10 time units over 4 calls prints 2. With no calls it prints 0 rather
        // than dividing by zero.
        sb.append(i > 0 ? this.executeTime / i : 0);
        sb.append('}');
        return sb.toString();
    }
}
