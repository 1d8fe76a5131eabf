package com.vallevik.app.bean;

/**
 * One product row of an order as OrderDetailsAdapter shows it, every cell as text: 1 name,
 * 2 quantity, 3 unit price, 4 total, 5 weight, 6 MRP, 7 image URL, 8 promotion.
 */
public class OrderDetailsRowData {
    private String cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8;

    public OrderDetailsRowData(String cell1, String cell2, String cell3, String cell4, String cell5, String cell6, String cell7, String cell8) {
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.cell8 = cell8;
    }

    public String getCell1() {
        return cell1;
    }

    public String getCell2() {
        return cell2;
    }

    public String getCell3() {
        return cell3;
    }

    public String getCell4() {
        return cell4;
    }

    public String getCell5() {
        return cell5;
    }

    public String getCell6() {
        return cell6;
    }

    public String getCell7() {
        return cell7;
    }

    public String getCell8() {
        return cell8;
    }
}
