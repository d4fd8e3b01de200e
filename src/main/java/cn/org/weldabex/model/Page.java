/*
 * Holds one page of results: the records as JSON text, which JsonUtils.toList decodes with the
 * item class, and the total count.
 */
package cn.org.weldabex.model;

/*
 * 分页数据
 */
public class Page {

    /**
     * 当前页数据(json)
     */
    private String records;
    /**
     * 总条数
     */
    private Integer total;

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
