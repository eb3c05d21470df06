/*
 * Models a three-level region tree for a picker. Data holds a title string and a list of Sheng
 * entries; each Sheng holds a Module and a list of Shi; each Shi holds a Module and a list of
 * Xian; and each Xian holds only a Module, so Xian is the leaf. Each level declares its own Module
 * class implementing the picker library's IPickerViewData, whose getPickerViewText returns the
 * module's name as the row text. All nested classes are non-static, so a deep Module keeps a
 * hidden reference up through Xian, Shi, Sheng and Data to the PicViewBean, and serializing it
 * writes that whole chain.
 */
package com.garletix.wuyue.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class PicViewBean implements Serializable {

    /**
     * code : 200
     * msg : ok
     * data : {"module":"全国国省市三级级联菜单","children":[{"module":{"id":1,"parentId":0,"name":"北京市","code":"","category":0,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:09:28","createdby":"admin","modifieddate":"2017-09-30 16:20:19","modifiedby":""},"children":[{"module":{"id":2,"parentId":1,"name":"北京","code":"","category":1,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:10:17","createdby":"admin","modifieddate":"2016-07-25 20:59:30","modifiedby":"admin"},"children":[{"module":{"id":3,"parentId":2,"name":"北京","code":"","category":2,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:11:46","createdby":"admin","modifieddate":"2017-09-30 16:29:57","modifiedby":""}}]}]},{"module":{"id":4,"parentId":0,"name":"天津市","code":"","category":0,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:13:06","createdby":"admin","modifieddate":"","modifiedby":""},"children":[{"module":{"id":5,"parentId":4,"name":"天津","code":"","category":1,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:13:26","createdby":"admin","modifieddate":"","modifiedby":""},"children":[{"module":{"id":6,"parentId":5,"name":"天津","code":"","category":2,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:13:48","createdby":"admin","modifieddate":"","modifiedby":""}}]}]},"...."]}
     * success : true
     */

    public int code;
    public String msg;
    /**
     * data is the root of the tree. Its module is a plain String title, unlike the deeper levels,
     * where module is an object.
     */
    public Data data;
    public Boolean success;

    public class Data implements Serializable{
        /**
         * module : 全国国省市三级级联菜单
         * children : [{"module":{"id":1,"parentId":0,"name":"北京市","code":"","category":0,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:09:28","createdby":"admin","modifieddate":"2017-09-30 16:20:19","modifiedby":""},"children":[{"module":{"id":2,"parentId":1,"name":"北京","code":"","category":1,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:10:17","createdby":"admin","modifieddate":"2016-07-25 20:59:30","modifiedby":"admin"},"children":[{"module":{"id":3,"parentId":2,"name":"北京","code":"","category":2,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:11:46","createdby":"admin","modifieddate":"2017-09-30 16:29:57","modifiedby":""}}]}]},{"module":{"id":4,"parentId":0,"name":"天津市","code":"","category":0,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:13:06","createdby":"admin","modifieddate":"","modifiedby":""},"children":[{"module":{"id":5,"parentId":4,"name":"天津","code":"","category":1,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:13:26","createdby":"admin","modifieddate":"","modifiedby":""},"children":[{"module":{"id":6,"parentId":5,"name":"天津","code":"","category":2,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:13:48","createdby":"admin","modifieddate":"","modifiedby":""}}]}]},"...."]
         */

        public String module;
        /**
         * These are the top-level entries. The sample's first two have ids 1 and 4, both with
         * parentId 0; nothing here checks those values.
         */
        public List<Sheng> children;

        /**
         * Sheng's module field has the type of the Module declared directly in Sheng. The
         * same-named classes inside Shi and Xian are separate types that are not in scope at this
         * level.
         */
        public class Sheng implements Serializable{
            /**
             * module : {"id":1,"parentId":0,"name":"北京市","code":"","category":0,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:09:28","createdby":"admin","modifieddate":"2017-09-30 16:20:19","modifiedby":""}
             * children : [{"module":{"id":2,"parentId":1,"name":"北京","code":"","category":1,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:10:17","createdby":"admin","modifieddate":"2016-07-25 20:59:30","modifiedby":"admin"},"children":[{"module":{"id":3,"parentId":2,"name":"北京","code":"","category":2,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:11:46","createdby":"admin","modifieddate":"2017-09-30 16:29:57","modifiedby":""}}]}]
             */

            public Module module;
            /**
             * In the sample, the single child of module id 1 has id 2 and parentId 1, so parentId
             * repeats the enclosing module's id. Nothing here checks or uses that link.
             */
            public List<Shi> children;

            /**
             * Inside Shi the name Module means Shi.Module, declared below, while inside Xian it
             * means Xian.Module. The three module fields thus have three different types with
             * identical fields.
             */
            public class Shi implements Serializable{
                /**
                 * module : {"id":2,"parentId":1,"name":"北京","code":"","category":1,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:10:17","createdby":"admin","modifieddate":"2016-07-25 20:59:30","modifiedby":"admin"}
                 * children : [{"module":{"id":3,"parentId":2,"name":"北京","code":"","category":2,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:11:46","createdby":"admin","modifieddate":"2017-09-30 16:29:57","modifiedby":""}}]
                 */

                public Module module;
                /**
                 * This is the leaf list: Xian has no children field, so the tree stops at three
                 * levels.
                 */
                public List<Xian> children;

                public class Xian implements Serializable{
                    /**
                     * module : {"id":3,"parentId":2,"name":"北京","code":"","category":2,"isdispaly":"1","sort":10,"createddate":"2016-06-11 13:11:46","createdby":"admin","modifieddate":"2017-09-30 16:29:57","modifiedby":""}
                     */

                    public Module module;
                    /**
                     * The three Module classes are distinct types, so code that wants one handler
                     * for all levels can share it only through IPickerViewData or Serializable,
                     * not through a common Module type.
                     */
                    public class Module implements IPickerViewData,Serializable{
                        /**
                         * id : 3
                         * parentId : 2
                         * name : 北京
                         * code :
                         * category : 2
                         * isdispaly : 1
                         * sort : 10
                         * createddate : 2016-06-11 13:11:46
                         * createdby : admin
                         * modifieddate : 2017-09-30 16:29:57
                         * modifiedby :
                         */

                        public int id;
                        public int parentId;
                        public String name;
                        public String code;
                        public int category;
                        /**
                         * isdispaly is kept as a String, "1" in the sample. The int category runs
                         * 0, 1, 2 across the three sample levels, but nothing here sets or checks
                         * either field.
                         */
                        public String isdispaly;
                        public int sort;
                        public String createddate;
                        public String createdby;
                        public String modifieddate;
                        public String modifiedby;

                        /**
                         * Returns name unchanged, so a null name hands the picker null and an
                         * empty name gives an empty label.
                         */
                        @Override
                        public String getPickerViewText() {
                            return name;
                        }
                    }
                }

                public class Module implements IPickerViewData,Serializable{
                    /**
                     * id : 2
                     * parentId : 1
                     * name : 北京
                     * code :
                     * category : 1
                     * isdispaly : 1
                     * sort : 10
                     * createddate : 2016-06-11 13:10:17
                     * createdby : admin
                     * modifieddate : 2016-07-25 20:59:30
                     * modifiedby : admin
                     */

                    public int id;
                    public int parentId;
                    public String name;
                    public String code;
                    public int category;
                    public String isdispaly;
                    public int sort;
                    public String createddate;
                    public String createdby;
                    public String modifieddate;
                    public String modifiedby;

                    /**
                     * As at the leaf level, the label for this middle level is this module's name.
                     */
                    @Override
                    public String getPickerViewText() {
                        return name;
                    }
                }
            }

            /**
             * Although it is declared after Shi, this class is still the type of Sheng.module,
             * because a member class is in scope throughout its enclosing class body.
             */
            public class Module implements IPickerViewData,Serializable{
                /**
                 * id : 1
                 * parentId : 0
                 * name : 北京市
                 * code :
                 * category : 0
                 * isdispaly : 1
                 * sort : 10
                 * createddate : 2016-06-11 13:09:28
                 * createdby : admin
                 * modifieddate : 2017-09-30 16:20:19
                 * modifiedby :
                 */

                public int id;
                public int parentId;
                public String name;
                public String code;
                public int category;
                public String isdispaly;
                public int sort;
                public String createddate;
                public String createdby;
                public String modifieddate;
                public String modifiedby;

                /**
                 * Returns name as is, with no trimming and no fallback to code or id.
                 */
                @Override
                public String getPickerViewText() {
                    return name;
                }
            }
        }
    }
}
