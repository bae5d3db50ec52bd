package com.pelnono.common.util.pinyin;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * Orders cities (and countries, regions) by the first letter of their pinyin, "#" last, then by
 * name. The letter is set on each CityBean by the screen that builds the list.
 */
public class PinYinCityComparator implements Comparator<PinYinCityComparator.CityBean<?>> {

    @Override
    public int compare(CityBean<?> o1, CityBean<?> o2) {
        String l1 = o1.getSortLetter() == null ? "#" : o1.getSortLetter();
        String l2 = o2.getSortLetter() == null ? "#" : o2.getSortLetter();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) return 1;
            if ("#".equals(l2)) return -1;
            return l1.compareTo(l2);
        }
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        return n1.compareTo(n2);
    }

    /** One entry of a city, region or country list; subList holds the entries under it. */
    public static class CityBean<T> implements Serializable {
        private String name;
        private String code;
        private String sortLetter;
        private List<T> subList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSortLetter() {
            return sortLetter;
        }

        public void setSortLetter(String sortLetter) {
            this.sortLetter = sortLetter;
        }

        public List<T> getSubList() {
            return subList;
        }

        public void setSubList(List<T> subList) {
            this.subList = subList;
        }
    }
}
